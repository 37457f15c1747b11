/*
 * Holds the whole database in this process's memory, with no server, persistence or security
 * rules, so data is lost when the process ends and no path here ever calls onCancelled. Query
 * registrations and writes come through it, and their events reach listeners via the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * The in-memory tree of the database stand-in (see FirebaseDatabase) and its listeners. Nodes are
 * TreeMaps (children by key), String, Long, Double or Boolean; a write copies the maps along its
 * path, so a snapshot stays as it was. Events are worked out under the lock when data changes and
 * posted to the main looper in that order.
 */
final class Repo {
    private static final Object LOCK = new Object();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    /** Integer keys first (by value), then the other keys as strings. */
    static final Comparator<String> KEYS = (a, b) -> {
        Long x = intKey(a), y = intKey(b);
        if (x != null && y != null)
            return x.equals(y) ? Integer.compare(a.length(), b.length()) : Long.compare(x, y);
        if (x != null || y != null)
            return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static final Map<String, Object> INFO = new TreeMap<>(KEYS);

    static {
        Map<String, Object> info = new TreeMap<>(KEYS);
        // Starts connected, unlike Firebase, where .info/connected stays false until the client
        // has reached the server.
        info.put("connected", Boolean.TRUE);
        INFO.put(".info", info);
    }

    private static Map<String, Object> root = new TreeMap<>(KEYS);
    private static final List<Reg> regs = new ArrayList<>();
    private static volatile int generation;

    private Repo() {
    }

    private static Long intKey(String k) {
        if (!k.matches("-?\\d{1,10}")) return null;
        long v = Long.parseLong(k);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    static List<String> split(String path) {
        List<String> l = new ArrayList<>();
        for (String s : path.split("/"))
            if (!s.isEmpty()) l.add(s);
        return l;
    }

    @SuppressWarnings("unchecked")
    static Object at(Object node, List<String> path) {
        for (String k : path)
            node = node instanceof Map ? ((Map<String, Object>) node).get(k) : null;
        return node;
    }

    /** The node at path in root, or in the ".info" tree. */
    static Object node(Map<String, Object> root, List<String> path) {
        return at(!path.isEmpty() && path.get(0).equals(".info") ? INFO : root, path);
    }

    /** Firebase order: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }

    /** Firebase push id: 8 characters of time in ms, 12 random ones, counted up within one ms. */
    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        boolean same = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!same) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            for (; i >= 0 && lastRandom[i] == 63; i--) lastRandom[i] = 0;
            if (i >= 0) lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }

    static void write(List<String> path, Object value) {
        synchronized (LOCK) {
            Map<String, Object> old = root;
            Object now = put(root, path, 0, value);
            root = now == null ? new TreeMap<String, Object>(KEYS) : cast(now);
            for (Reg r : regs)
                if (related(r.query.path, path)) r.changed(old, root);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = new TreeMap<>(KEYS);
        if (node instanceof Map) m.putAll(cast(node));
        Object child = put(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    static void add(Reg r) {
        synchronized (LOCK) {
            if (!r.once) regs.add(r);
            if (r.value != null) {
                final DataSnapshot s = r.query.snapshot(root);
                r.post(() -> r.value.onDataChange(s));
            } else {
                r.childEvents(Collections.<String, Object>emptyMap(), r.query.view(root));
            }
        }
    }

    static void remove(List<String> path, Object listener) {
        synchronized (LOCK) {
            for (Iterator<Reg> it = regs.iterator(); it.hasNext(); ) {
                Reg r = it.next();
                if (r.query.path.equals(path) && (r.value == listener || r.child == listener)) {
                    r.active = false;
                    it.remove();
                }
            }
        }
    }

    /** goOffline/goOnline: ".info/connected" changes and its value listeners are told. */
    static void setConnected(boolean connected) {
        synchronized (LOCK) {
            cast(INFO.get(".info")).put("connected", connected);
            for (Reg r : regs)
                if (r.value != null && !r.query.path.isEmpty() && r.query.path.get(0).equals(".info")) {
                    final DataSnapshot s = r.query.snapshot(root);
                    r.post(() -> r.value.onDataChange(s));
                }
        }
    }

    /**
     * Has no Firebase counterpart: it drops every listener and bumps generation, so that post
     * skips events queued before the reset.
     */
    static void reset() {
        synchronized (LOCK) {
            cast(INFO.get(".info")).put("connected", Boolean.TRUE);
            for (Reg r : regs) r.active = false;
            regs.clear();
            root = new TreeMap<>(KEYS);
            generation++;
        }
    }

    /** One listener on one query. */
    static final class Reg {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        final boolean once;
        final int gen;
        volatile boolean active = true;

        Reg(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
            this.query = query;
            this.value = value;
            this.child = child;
            this.once = once;
            synchronized (LOCK) {
                gen = generation;
            }
        }

        void post(final Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!active || gen != generation) return;
                if (once) active = false;
                event.run();
            });
        }

        void changed(Map<String, Object> old, Map<String, Object> now) {
            if (value != null) {
                final DataSnapshot s = query.snapshot(now);
                if (!Objects.equals(query.snapshot(old).node, s.node))
                    post(() -> value.onDataChange(s));
            } else {
                childEvents(query.view(old), query.view(now));
            }
        }

        void childEvents(Map<String, Object> old, Map<String, Object> now) {
            List<String> oldKeys = new ArrayList<>(old.keySet());
            for (String k : oldKeys)
                if (!now.containsKey(k)) {
                    final DataSnapshot s = snap(k, old.get(k));
                    post(() -> child.onChildRemoved(s));
                }
            String prev = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                final String p = prev, k = e.getKey();
                final DataSnapshot s = snap(k, e.getValue());
                if (!old.containsKey(k)) {
                    post(() -> child.onChildAdded(s, p));
                } else if (!old.get(k).equals(e.getValue())) {
                    post(() -> child.onChildChanged(s, p));
                    int i = oldKeys.indexOf(k);
                    if (!Objects.equals(p, i > 0 ? oldKeys.get(i - 1) : null))
                        post(() -> child.onChildMoved(s, p));
                }
                prev = k;
            }
        }

        private DataSnapshot snap(String key, Object node) {
            return new DataSnapshot(query.ref().child(key), node);
        }
    }
}
