/*
 * Part of a small replacement back end for the app, for running it on this machine (tests and
 * manual tries). It is not the real service. This file: JSON helpers and the little of OData
 * that the app's queries use ($expand with nested options, $filter, $orderby, $select, $top).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Reads the small part of OData query text that the stub's list endpoints need and applies it to
 * lists of Gson objects, with small helpers for reading and building JSON values. expand() splits
 * an $expand value at top-level commas using split(), which ignores separators inside parentheses
 * and quotes, and returns one option map per lower-cased name. apply() takes one such option map
 * and runs filtering, sorting, truncation by $top or $pagesize, and $select projection, in that
 * order, into a new list. filter() tokenizes $filter text and builds a Predicate by recursive
 * descent (or, then and, then not, parentheses or a comparison), throwing IllegalArgumentException
 * on text it cannot read. orderBy() chains one Comparator per listed field. Field names match
 * without regard to case, and compare() puts nulls first and orders numbers by value.
 */
final class OData {

    /** Keeps null members (the app's parsers require many keys even when empty). */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private OData() {
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key, boolean dflt) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? dflt : Boolean.parseBoolean(s.trim());
    }

    /** A whole number from a number or numeric text; null for null, "", "null" or other text. */
    static Long number(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return (long) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static Double decimal(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], of(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    // ---- $expand ----

    /**
     * "filters($filter=a ne 'U'),orders($orderby=x desc;$expand=y, z)" gives
     * {filters={$filter=a ne 'U'}, orders={$orderby=x desc, $expand=y, z}}; names are lower-cased.
     */
    static Map<String, Map<String, String>> expand(String text) {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        if (text == null) {
            return out;
        }
        for (String item : split(text, ',')) {
            item = item.trim();
            if (item.isEmpty()) {
                continue;
            }
            int p = item.indexOf('(');
            String name = (p < 0 ? item : item.substring(0, p)).trim().toLowerCase(Locale.ROOT);
            Map<String, String> options = new LinkedHashMap<>();
            if (p >= 0 && item.endsWith(")")) {
                for (String opt : split(item.substring(p + 1, item.length() - 1), ';')) {
                    int eq = opt.indexOf('=');
                    if (eq > 0) {
                        options.put(opt.substring(0, eq).trim().toLowerCase(Locale.ROOT), opt.substring(eq + 1).trim());
                    }
                }
            }
            out.put(name, options);
        }
        return out;
    }

    /** Splits at sep outside parentheses and quotes. */
    static List<String> split(String text, char sep) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == sep) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    // ---- query options on a list ----

    /** Applies $filter, $orderby, $top (or $pagesize) and $select from the options map. */
    static List<JsonObject> apply(List<JsonObject> items, Map<String, String> options) {
        List<JsonObject> out = new ArrayList<>();
        Predicate<JsonObject> filter = filter(options.get("$filter"));
        for (JsonObject o : items) {
            if (filter.test(o)) {
                out.add(o);
            }
        }
        Comparator<JsonObject> order = orderBy(options.get("$orderby"));
        if (order != null) {
            out.sort(order);
        }
        String top = options.containsKey("$top") ? options.get("$top") : options.get("$pagesize");
        if (top != null && top.trim().matches("\\d+") && out.size() > Integer.parseInt(top.trim())) {
            out = new ArrayList<>(out.subList(0, Integer.parseInt(top.trim())));
        }
        String select = options.get("$select");
        if (select != null && !select.trim().isEmpty()) {
            List<JsonObject> projected = new ArrayList<>();
            for (JsonObject o : out) {
                JsonObject p = new JsonObject();
                for (String field : select.split(",")) {
                    JsonElement v = field(o, field.trim());
                    p.add(field.trim(), v == null ? JsonNull.INSTANCE : v);
                }
                projected.add(p);
            }
            out = projected;
        }
        return out;
    }

    static Comparator<JsonObject> orderBy(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Comparator<JsonObject> all = null;
        for (String part : text.split(",")) {
            String[] words = part.trim().split("\\s+");
            final String field = words[0];
            Comparator<JsonObject> one = (a, b) -> compare(field(a, field), field(b, field));
            if (words.length > 1 && words[1].equalsIgnoreCase("desc")) {
                one = one.reversed();
            }
            all = all == null ? one : all.thenComparing(one);
        }
        return all;
    }

    /** Field lookup that ignores the case of the name. */
    static JsonElement field(JsonObject o, String name) {
        if (o.has(name)) {
            return o.get(name);
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Nulls first; numbers by value; booleans and text by their text. */
    static int compare(JsonElement a, JsonElement b) {
        boolean an = a == null || a.isJsonNull();
        boolean bn = b == null || b.isJsonNull();
        if (an || bn) {
            return an == bn ? 0 : (an ? -1 : 1);
        }
        if (!a.isJsonPrimitive() || !b.isJsonPrimitive()) {
            return a.toString().compareTo(b.toString());
        }
        JsonPrimitive pa = a.getAsJsonPrimitive();
        JsonPrimitive pb = b.getAsJsonPrimitive();
        if (pa.isNumber() && pb.isNumber()) {
            return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        }
        return pa.getAsString().compareTo(pb.getAsString());
    }

    // ---- $filter: eq ne gt ge lt le, and, or, not, parentheses; literals 'text', numbers,
    // true, false, null ----

    static Predicate<JsonObject> filter(String text) {
        if (text == null || text.trim().isEmpty()) {
            return o -> true;
        }
        Parser p = new Parser(tokens(text));
        Predicate<JsonObject> result = p.or();
        if (p.pos != p.tokens.size()) {
            throw new IllegalArgumentException("cannot read $filter near '" + p.peek() + "'");
        }
        return result;
    }

    private static List<String> tokens(String text) {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '(' || c == ')') {
                out.add(String.valueOf(c));
                i++;
            } else if (c == '\'') {
                StringBuilder sb = new StringBuilder("'");
                i++;
                while (i < text.length()) {
                    if (text.charAt(i) == '\'') {
                        if (i + 1 < text.length() && text.charAt(i + 1) == '\'') {
                            sb.append('\'');
                            i += 2;
                            continue;
                        }
                        break;
                    }
                    sb.append(text.charAt(i++));
                }
                if (i >= text.length()) {
                    throw new IllegalArgumentException("unclosed text in $filter");
                }
                i++;
                out.add(sb.toString());
            } else {
                int start = i;
                while (i < text.length() && !Character.isWhitespace(text.charAt(i))
                        && "()'".indexOf(text.charAt(i)) < 0) {
                    i++;
                }
                out.add(text.substring(start, i));
            }
        }
        return out;
    }

    private static final class Parser {
        final List<String> tokens;
        int pos;

        Parser(List<String> tokens) {
            this.tokens = tokens;
        }

        String peek() {
            return pos < tokens.size() ? tokens.get(pos) : "";
        }

        String next() {
            if (pos >= tokens.size()) {
                throw new IllegalArgumentException("$filter ends too early");
            }
            return tokens.get(pos++);
        }

        Predicate<JsonObject> or() {
            Predicate<JsonObject> left = and();
            while (peek().equalsIgnoreCase("or")) {
                next();
                left = left.or(and());
            }
            return left;
        }

        Predicate<JsonObject> and() {
            Predicate<JsonObject> left = unary();
            while (peek().equalsIgnoreCase("and")) {
                next();
                left = left.and(unary());
            }
            return left;
        }

        Predicate<JsonObject> unary() {
            if (peek().equalsIgnoreCase("not")) {
                next();
                return unary().negate();
            }
            if (peek().equals("(")) {
                next();
                Predicate<JsonObject> inner = or();
                if (!next().equals(")")) {
                    throw new IllegalArgumentException("missing ) in $filter");
                }
                return inner;
            }
            // OData also allows function calls such as contains(...) and unquoted date or GUID
            // literals in $filter. This stub cannot read them: the call's parenthesis is taken as
            // the operator, and literal() throws IllegalArgumentException on a non-numeric bare
            // token.
            final String field = next();
            final String op = next().toLowerCase(Locale.ROOT);
            final JsonElement literal = literal(next());
            return o -> {
                JsonElement v = field(o, field);
                boolean nullValue = v == null || v.isJsonNull();
                if (literal.isJsonNull() || nullValue) {
                    boolean same = literal.isJsonNull() == nullValue;
                    return op.equals("eq") ? same : op.equals("ne") && !same;
                }
                int c = v.getAsJsonPrimitive().isBoolean() || literal.getAsJsonPrimitive().isBoolean()
                        ? v.getAsString().compareToIgnoreCase(literal.getAsString())
                        : compare(v, literal);
                switch (op) {
                    case "eq": return c == 0;
                    case "ne": return c != 0;
                    case "gt": return c > 0;
                    case "ge": return c >= 0;
                    case "lt": return c < 0;
                    case "le": return c <= 0;
                    default: throw new IllegalArgumentException("unknown operator " + op + " in $filter");
                }
            };
        }

        JsonElement literal(String token) {
            if (token.startsWith("'")) {
                return new JsonPrimitive(token.substring(1));
            }
            if (token.equalsIgnoreCase("null")) {
                return JsonNull.INSTANCE;
            }
            if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) {
                return new JsonPrimitive(Boolean.parseBoolean(token));
            }
            try {
                return new JsonPrimitive(Double.parseDouble(token));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("cannot read value " + token + " in $filter");
            }
        }
    }
}
