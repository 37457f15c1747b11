/*
 * Binds a user's alias, first name and last name into three text views, and tags the row with the
 * caller's key. Unlike the other holders, it keeps no key field, so the key can be read back only
 * from the view tag.
 */
package de.caldetix.android.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.freightweight.R;

public class UserItemPartHolder extends RecyclerView.ViewHolder {
    private final TextView mAliasName;
    private final TextView mFirstName;
    private final TextView mLastName;

    public UserItemPartHolder(View itemView) {
        super(itemView);
        mAliasName = (TextView) itemView.findViewById(R.id.textViewItemNewUserAlias);
        mFirstName = (TextView) itemView.findViewById(R.id.textViewItemNewUserFirstName);
        mLastName = (TextView) itemView.findViewById(R.id.textViewItemNewUserLastName);
    }

    /**
     * Each value is passed to its view as given, with no formatting. The key replaces any earlier
     * tag on this recycled row.
     */
    public void bind(UserItemPart user, String key) {
        setAlias(user.getUserAlias());
        setFirstName(user.getUserFirstName());
        setLastName(user.getUserLastName());
        itemView.setTag(key);
    }

    private void setAlias(String alias) {
        mAliasName.setText(alias);
    }

    private void setFirstName(String fristName) {
        mFirstName.setText(fristName);
    }

    private void setLastName(String lastName) {
        mLastName.setText(lastName);
    }


}
