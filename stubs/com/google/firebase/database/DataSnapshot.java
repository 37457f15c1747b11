package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase's DataSnapshot: an unchanging copy of a node of the in-memory tree (see FirebaseDatabase). */
public class DataSnapshot {
    private final DatabaseReference ref;
    final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    /** Map (HashMap), List (for keys 0..n), String, Long, Double, Boolean or null. */
    public Object getValue() {
        return Mapper.plain(node);
    }

    /** Into String, Boolean, a number class, Map, List or an item class (no-arg constructor; setters or fields). */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Mapper.convert(node, valueType);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Repo.at(node, Repo.split(path)));
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map)
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet())
                children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        return children;
    }

    public boolean exists() {
        return node != null;
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
