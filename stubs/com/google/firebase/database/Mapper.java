/*
 * Turns app values into the in-memory tree's form and back by reflection on public getters, fields
 * and setters; unlike Firebase's class mapper it reads no annotations, so properties Firebase
 * would exclude or rename are written under their plain names.
 */
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Converts values for the database stand-in (see FirebaseDatabase) as Firebase's class mapper does:
 * an item object is written as its public getters (getX/isX give "x") and public fields, and read
 * back through a no-arg constructor and setters, or else fields, of those names.
 */
final class Mapper {
    private static final Map<Class<?>, Bean> BEANS = new HashMap<>();

    private Mapper() {
    }

    /** To tree form: TreeMap, String, Long, Double, Boolean; null for nothing. */
    static Object toPlain(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        Map<String, Object> m = new TreeMap<>(Repo.KEYS);
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) putPlain(m, String.valueOf(e.getKey()), e.getValue());
        } else if (o instanceof Collection) {
            int i = 0;
            for (Object v : (Collection<?>) o) putPlain(m, String.valueOf(i++), v);
        } else {
            // An array has no public getters or fields of its own, so it is written as nothing
            // here, where Firebase's mapper rejects arrays.
            Bean b = bean(o.getClass());
            for (String p : b.props) {
                try {
                    Method g = b.getters.get(p);
                    putPlain(m, p, g != null ? g.invoke(o) : b.fields.get(p).get(o));
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Could not get " + p + " of " + o.getClass().getName() + ": " + e);
                }
            }
        }
        return m.isEmpty() ? null : m;
    }

    private static void putPlain(Map<String, Object> m, String key, Object value) {
        Object v = toPlain(value);
        if (v != null) m.put(key, v);
    }

    /** As getValue() gives it: HashMap, or ArrayList for keys 0..n; leaves as stored. */
    @SuppressWarnings("unchecked")
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = (Map<String, Object>) node;
        int max = -1;
        for (String k : m.keySet()) {
            if (!k.matches("0|[1-9]\\d{0,8}")) {
                max = -2;
                break;
            }
            max = Math.max(max, Integer.parseInt(k));
        }
        if (max >= 0 && max < 2 * m.size()) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i <= max; i++) l.add(plain(m.get(String.valueOf(i))));
            return l;
        }
        Map<String, Object> h = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) h.put(e.getKey(), plain(e.getValue()));
        return h;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object node, Type type) {
        if (node == null) return null;
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (c == Object.class) return plain(node);
        if (c == String.class || c == Boolean.class || c == boolean.class) {
            if (c == String.class ? node instanceof String : node instanceof Boolean) return node;
            throw fail(node, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(node instanceof Number)) throw fail(node, c);
            Number n = (Number) node;
            // A long beyond int range wraps through intValue (4294967301 gives 5), where
            // Firebase's mapper throws for an int out of range.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == short.class || c == Short.class) return n.shortValue();
            if (c == byte.class || c == Byte.class) return n.byteValue();
            return n.doubleValue();
        }
        if (c.isEnum()) {
            if (!(node instanceof String)) throw fail(node, c);
            return Enum.valueOf((Class<Enum>) c, (String) node);
        }
        Type arg = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[c == Map.class ? 1 : 0] : Object.class;
        if (Map.class.isAssignableFrom(c) || Collection.class.isAssignableFrom(c)) {
            if (!(node instanceof Map)) throw fail(node, c);
            Map<String, Object> m = (Map<String, Object>) node;
            // Any map node becomes a list of its values in the tree's key order, also one with
            // non-numeric keys, where Firebase's mapper accepts only a node that reads as a list.
            if (Collection.class.isAssignableFrom(c)) {
                List<Object> l = new ArrayList<>();
                for (Object v : m.values()) l.add(convert(v, arg));
                return l;
            }
            Map<String, Object> h = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) h.put(e.getKey(), convert(e.getValue(), arg));
            return h;
        }
        if (!(node instanceof Map)) throw fail(node, c);
        Bean b = bean(c);
        if (b.ctor == null)
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        try {
            Object o = b.ctor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                Method s = b.setters.get(e.getKey());
                Field f = b.fields.get(e.getKey());
                if (s != null) s.invoke(o, convert(e.getValue(), s.getGenericParameterTypes()[0]));
                else if (f != null) f.set(o, convert(e.getValue(), f.getGenericType()));
                else Log.w("ClassMapper", "No setter/field for " + e.getKey() + " found on class " + c.getName());
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + c.getName() + ": " + e);
        }
    }

    private static DatabaseException fail(Object node, Class<?> c) {
        return new DatabaseException("Can't convert object of type " + node.getClass().getName() + " to type " + c.getName());
    }

    /** "getFooBar"/"isFooBar"/"setFooBar" give "fooBar" (a leading run of capitals is lower-cased). */
    private static String name(String method) {
        char[] ch = method.substring(method.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < ch.length && Character.isUpperCase(ch[i]); i++) ch[i] = Character.toLowerCase(ch[i]);
        return new String(ch);
    }

    private static synchronized Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b == null) BEANS.put(c, b = new Bean(c));
        return b;
    }

    /** The properties of an item class, as Firebase finds them. */
    private static final class Bean {
        final List<String> props = new ArrayList<>();
        final Map<String, Method> getters = new HashMap<>(), setters = new HashMap<>();
        final Map<String, Field> fields = new HashMap<>();
        Constructor<?> ctor;

        Bean(Class<?> c) {
            for (Method m : c.getMethods()) {
                String n = m.getName();
                if ((n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2)
                        && m.getParameterTypes().length == 0 && m.getReturnType() != void.class
                        && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class && !m.isBridge()) {
                    add(name(n));
                    getters.put(name(n), m);
                }
            }
            for (Field f : c.getFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    add(f.getName());
                    fields.put(f.getName(), f);
                }
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Method m : k.getDeclaredMethods()) {
                    String n = name(m.getName().startsWith("set") ? m.getName() : "setX");
                    if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())
                            && props.contains(n) && !setters.containsKey(n) && !m.isBridge()) {
                        m.setAccessible(true);
                        setters.put(n, m);
                    }
                }
                for (Field f : k.getDeclaredFields())
                    if (props.contains(f.getName()) && !fields.containsKey(f.getName()) && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        fields.put(f.getName(), f);
                    }
            }
            try {
                ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                ctor = null;
            }
        }

        private void add(String p) {
            if (!props.contains(p)) props.add(p);
        }
    }
}
