package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the JSON reader and writer of its data and answers.
 * Objects are LinkedHashMaps, arrays Lists, numbers Long or Double.
 */
final class Json {

    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json json = new Json(text);
        Object value = json.value();
        if (json.more()) {
            throw json.error();
        }
        return value;
    }

    static String write(Object value) {
        if (value instanceof Map || value instanceof List) {
            boolean object = value instanceof Map;
            StringBuilder out = new StringBuilder(object ? "{" : "[");
            for (Object item : object ? ((Map<?, ?>) value).entrySet() : (Collection<?>) value) {
                out.append(out.length() > 1 ? "," : "");
                out.append(object ? write(String.valueOf(((Map.Entry<?, ?>) item).getKey())) + ":"
                        + write(((Map.Entry<?, ?>) item).getValue()) : write(item));
            }
            return out.append(object ? "}" : "]").toString();
        }
        if (!(value instanceof String)) {
            return String.valueOf(value);
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : ((String) value).toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    private Object value() {
        if (take('{')) {
            Map<String, Object> map = new LinkedHashMap<>();
            if (!take('}')) {
                do {
                    more();
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (take(','));
                expect('}');
            }
            return map;
        }
        if (take('[')) {
            List<Object> list = new ArrayList<>();
            if (!take(']')) {
                do {
                    list.add(value());
                } while (take(','));
                expect(']');
            }
            return list;
        }
        if (more() && s.charAt(i) == '"') {
            return string();
        }
        for (String word : new String[] {"true", "false", "null"}) {
            if (s.startsWith(word, i)) {
                i += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = i;
        while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) {
            i++;
        }
        String number = s.substring(start, i);
        if (number.isEmpty()) {
            throw error();
        }
        return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : Double.valueOf(number);
    }

    private String string() {
        expect('"');
        StringBuilder out = new StringBuilder();
        while (true) {
            char c = next();
            if (c == '"') {
                return out.toString();
            }
            if (c == '\\') {
                c = next();
                if (c == 'u' && i + 4 <= s.length()) {
                    c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                    i += 4;
                } else if ("\"\\/bfnrt".indexOf(c) >= 0) {
                    c = "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(c));
                } else {
                    throw error();
                }
            }
            out.append(c);
        }
    }

    private char next() {
        if (i >= s.length()) {
            throw error();
        }
        return s.charAt(i++);
    }

    private void expect(char c) {
        if (!take(c)) {
            throw error();
        }
    }

    /** Skips white space, then takes c if it comes next. */
    private boolean take(char c) {
        if (more() && s.charAt(i) == c) {
            i++;
            return true;
        }
        return false;
    }

    /** Skips white space; whether anything follows. */
    private boolean more() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i < s.length();
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("bad JSON at character " + i);
    }
}
