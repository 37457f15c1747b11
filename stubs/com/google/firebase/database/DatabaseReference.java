package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's DatabaseReference: a path in the in-memory tree (see FirebaseDatabase). */
public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null, null, null, 0);
    }

    /** path may hold several segments ("a/b"). */
    public DatabaseReference child(String path) {
        List<String> p = new ArrayList<>(this.path);
        p.addAll(Repo.split(path));
        return new DatabaseReference(p);
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(Repo.pushId());
    }

    /** null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Writes a map, list, String, number, Boolean or item object (public fields and getters); null removes. */
    public Task<Void> setValue(Object value) {
        Repo.write(path, Mapper.toPlain(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
