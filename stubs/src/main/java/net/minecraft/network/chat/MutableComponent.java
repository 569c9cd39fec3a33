// Stand-in for Minecraft 1.20.1's MutableComponent: a literal or translatable text; translations come from
// the classpath's assets/<namespace>/lang/en_us.json (namespace taken from the key's segments), else the key.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives literal text as is, or looks a key up and fills in its arguments with String.format,
 * falling back to the bare pattern when formatting fails. Only en_us is read, and only from
 * namespaces named by the key's dot-separated parts, whereas the game loads the selected language
 * from every namespace and parses only its own %s and %1$s forms.
 */
public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) return text;
        String pattern = translate(key);
        if (args.length == 0) return pattern;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }

    private static String translate(String key) {
        for (String namespace : key.split("\\.")) {
            String value = lang(namespace).get(key);
            if (value != null) return value;
        }
        return key;
    }

    private static synchronized Map<String, String> lang(String namespace) {
        return LANG.computeIfAbsent(namespace, ns -> {
            try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                return in == null ? Map.of() : parseFlatJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                return Map.of();
            }
        });
    }

    /** Reads a flat JSON object of string values. */
    private static Map<String, String> parseFlatJson(String json) {
        Map<String, String> map = new HashMap<>();
        int[] pos = {json.indexOf('{') + 1};
        while (true) {
            String k = nextString(json, pos);
            if (k == null) break;
            String v = nextString(json, pos);
            if (v == null) break;
            map.put(k, v);
        }
        return map;
    }

    private static String nextString(String s, int[] pos) {
        int start = s.indexOf('"', pos[0]);
        if (start < 0) return null;
        StringBuilder out = new StringBuilder();
        int i = start + 1;
        for (; i < s.length() && s.charAt(i) != '"'; i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char e = s.charAt(++i);
                switch (e) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'u' -> { out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                    default -> out.append(e);
                }
            } else {
                out.append(c);
            }
        }
        pos[0] = i + 1;
        return out.toString();
    }
}
