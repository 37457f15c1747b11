package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's Query (see FirebaseDatabase): children of a path, ordered by a child's
 * value (null, false, true, numbers, strings, objects; ties by key), filtered and limited.
 */
public class Query {
    final List<String> path;
    private final String orderBy;
    private final Object start, end;
    private final int limit;

    Query(List<String> path, String orderBy, Object start, Object end, int limit) {
        this.path = Collections.unmodifiableList(path);
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
        this.limit = limit;
    }

    public Query orderByChild(String path) {
        return new Query(this.path, path, start, end, limit);
    }

    public Query startAt(String value) {
        return new Query(path, orderBy, value, end, limit);
    }

    public Query endAt(String value) {
        return new Query(path, orderBy, start, value, limit);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value, value, limit);
    }

    public Query limitToFirst(int limit) {
        return new Query(path, orderBy, start, end, limit);
    }

    /** Called with the current data at once (on the main looper), then on every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Repo.add(new Repo.Reg(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.add(new Repo.Reg(this, listener, null, true));
    }

    /** onChildAdded for each present child at once (on the main looper), then the changes. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Repo.add(new Repo.Reg(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Repo.remove(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Repo.remove(path, listener);
    }

    DatabaseReference ref() {
        return new DatabaseReference(path);
    }

    /** The matching children in query order. */
    @SuppressWarnings("unchecked")
    LinkedHashMap<String, Object> view(Map<String, Object> root) {
        Object node = Repo.node(root, path);
        List<Map.Entry<String, Object>> list = new ArrayList<>();
        if (node instanceof Map) list.addAll(((Map<String, Object>) node).entrySet());
        if (orderBy != null) {
            final List<String> by = Repo.split(orderBy);
            Collections.sort(list, (a, b) -> {
                int c = Repo.compareValues(Repo.at(a.getValue(), by), Repo.at(b.getValue(), by));
                return c != 0 ? c : Repo.KEYS.compare(a.getKey(), b.getKey());
            });
            List<Map.Entry<String, Object>> kept = new ArrayList<>();
            for (Map.Entry<String, Object> e : list) {
                Object v = Repo.at(e.getValue(), by);
                if ((start == null || Repo.compareValues(v, start) >= 0) && (end == null || Repo.compareValues(v, end) <= 0))
                    kept.add(e);
            }
            list = kept;
        }
        LinkedHashMap<String, Object> view = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) {
            if (limit > 0 && view.size() >= limit) break;
            view.put(e.getKey(), e.getValue());
        }
        return view;
    }

    /** What a value listener sees: the node itself, or for a query the matching children. */
    DataSnapshot snapshot(Map<String, Object> root) {
        if (orderBy == null && start == null && end == null && limit == 0)
            return new DataSnapshot(ref(), Repo.node(root, path));
        LinkedHashMap<String, Object> view = view(root);
        return new DataSnapshot(ref(), view.isEmpty() ? null : view);
    }
}
