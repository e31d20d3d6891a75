/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated read/write code of the
 * WhisperLink structs. Public instance fields get field ids 1, 2, ... in the order of their names
 * (the same on every runtime); strings, numbers, booleans, nested structs, lists and maps of them
 * are handled; an exception field travels as its message. The ids are this app's own; the WhisperLink IDL is not served.
 */
package com.amazon.whisperlink.service;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public abstract class ThriftStruct implements java.io.Serializable {

    private List<Field> fields() {
        List<Field> out = new ArrayList<>();
        for (Field f : getClass().getFields()) {
            // Only fields the concrete class declares itself count, and names starting with two
            // underscores are left out. A public field inherited from a superclass is therefore
            // never sent, and the isset arrays never travel. Generated code instead lists each
            // field of its struct explicitly.
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().startsWith("__") && f.getDeclaringClass() == getClass()) {
                out.add(f);
            }
        }
        out.sort(java.util.Comparator.comparing(Field::getName));
        return out;
    }

    public void write(TProtocol out) throws TException {
        out.writeStructBegin(new TStruct(getClass().getSimpleName()));
        short id = 0;
        try {
            for (Field f : fields()) {
                id++;
                Object v = f.get(this);
                if (v == null) continue;
                out.writeFieldBegin(new TField(f.getName(), typeOf(f.getGenericType()), id));
                writeValue(out, f.getGenericType(), v);
                out.writeFieldEnd();
            }
        } catch (IllegalAccessException e) {
            throw new TException(e);
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    public void read(TProtocol in) throws TException {
        List<Field> fields = fields();
        in.readStructBegin();
        try {
            while (true) {
                TField field = in.readFieldBegin();
                if (field.type == TType.STOP) break;
                Field f = field.id >= 1 && field.id <= fields.size() ? fields.get(field.id - 1) : null;
                if (f == null || typeOf(f.getGenericType()) != field.type) {
                    TProtocolUtil.skip(in, field.type);
                } else {
                    f.set(this, readValue(in, f.getGenericType()));
                }
                in.readFieldEnd();
            }
        } catch (ReflectiveOperationException e) {
            throw new TException(e);
        }
        // Unlike generated read code, this sets no isset bits and calls no validate() to check
        // required fields. A field the sender left out keeps its Java default, null for objects
        // and 0 or false for primitives.
        in.readStructEnd();
    }

    static Class<?> raw(Type t) {
        return t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType() : (Class<?>) t;
    }

    static Type arg(Type t, int i) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[i] : String.class;
    }

    static byte typeOf(Type t) {
        Class<?> c = raw(t);
        if (c == String.class || Throwable.class.isAssignableFrom(c)) return TType.STRING;
        if (c == int.class || c == Integer.class) return TType.I32;
        if (c == short.class || c == Short.class) return TType.I16;
        if (c == long.class || c == Long.class) return TType.I64;
        if (c == boolean.class || c == Boolean.class) return TType.BOOL;
        if (c == double.class || c == Double.class) return TType.DOUBLE;
        if (c == byte.class || c == Byte.class) return TType.BYTE;
        if (List.class.isAssignableFrom(c)) return TType.LIST;
        if (Map.class.isAssignableFrom(c)) return TType.MAP;
        return TType.STRUCT;
    }

    static void writeValue(TProtocol out, Type t, Object v) throws TException {
        switch (typeOf(t)) {
            // A null message goes out as the text "null" through String.valueOf. The reader
            // rebuilds the exception through its String constructor, so only the message text
            // survives, not a struct of the exception's fields.
            case TType.STRING: out.writeString(v instanceof Throwable ? String.valueOf(((Throwable) v).getMessage()) : (String) v); break;
            case TType.I32: out.writeI32((Integer) v); break;
            case TType.I16: out.writeI16((Short) v); break;
            case TType.I64: out.writeI64((Long) v); break;
            case TType.BOOL: out.writeBool((Boolean) v); break;
            case TType.DOUBLE: out.writeDouble((Double) v); break;
            case TType.BYTE: out.writeByte((Byte) v); break;
            case TType.LIST: {
                List<?> l = (List<?>) v;
                out.writeListBegin(new TList(typeOf(arg(t, 0)), l.size()));
                for (Object e : l) writeValue(out, arg(t, 0), e);
                out.writeListEnd();
                break;
            }
            case TType.MAP: {
                Map<?, ?> m = (Map<?, ?>) v;
                out.writeMapBegin(new TMap(typeOf(arg(t, 0)), typeOf(arg(t, 1)), m.size()));
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    writeValue(out, arg(t, 0), e.getKey());
                    writeValue(out, arg(t, 1), e.getValue());
                }
                out.writeMapEnd();
                break;
            }
            default: ((ThriftStruct) v).write(out);
        }
    }

    static Object readValue(TProtocol in, Type t) throws TException, ReflectiveOperationException {
        switch (typeOf(t)) {
            case TType.STRING: return raw(t) == String.class ? in.readString() : raw(t).getConstructor(String.class).newInstance(in.readString());
            case TType.I32: return in.readI32();
            case TType.I16: return in.readI16();
            case TType.I64: return in.readI64();
            case TType.BOOL: return in.readBool();
            case TType.DOUBLE: return in.readDouble();
            case TType.BYTE: return in.readByte();
            case TType.LIST: {
                TList tl = in.readListBegin();
                List<Object> l = new ArrayList<>(tl.size);
                for (int i = 0; i < tl.size; i++) l.add(readValue(in, arg(t, 0)));
                in.readListEnd();
                return l;
            }
            case TType.MAP: {
                TMap tm = in.readMapBegin();
                Map<Object, Object> m = new HashMap<>();
                for (int i = 0; i < tm.size; i++) m.put(readValue(in, arg(t, 0)), readValue(in, arg(t, 1)));
                in.readMapEnd();
                return m;
            }
            default: {
                ThriftStruct s = (ThriftStruct) raw(t).getDeclaredConstructor().newInstance();
                s.read(in);
                return s;
            }
        }
    }
}
