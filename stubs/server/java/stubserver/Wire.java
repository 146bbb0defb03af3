/*
 * Replacement of the app's backend, which can't be had (see BackendServer): the wire side.
 * Reads the POST fields the app sends (form or multipart), checks their sign and decrypts the
 * AES fields, with the app id, sign secret and AES key the app signs and encrypts with.
 */
package stubserver;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Wire {
    /** One multipart file part: its part name, file name and bytes. */
    static final class FilePart {
        final String name, fileName;
        final byte[] data;

        FilePart(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    // The values are shared with the app: read from the class it signs and encrypts with, so the
    // two ends never drift apart.
    private static final String APP_ID = appConstant("APP_ID");
    private static final String SECRET = appConstant("SECRET");
    private static final String KEY_AES = appConstant("KEY_AES");

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Text fields, keys lower-cased as the app's signing sends them. */
    final Map<String, String> fields = new TreeMap<>();
    final Map<String, FilePart> files = new LinkedHashMap<>();

    Wire(String contentType, byte[] body) {
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (m.find()) readMultipart(body, m.group(1));
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                fields.put(decode(pair.substring(0, eq)).toLowerCase(Locale.ROOT), decode(pair.substring(eq + 1)));
            }
        }
    }

    String get(String key) {
        return fields.get(key.toLowerCase(Locale.ROOT));
    }

    /**
     * True when appid is the app's and sign is MD5 (upper-case hex) of the sorted non-empty
     * "key=value" pairs other than sign and appid, joined by '&' and followed by the secret.
     */
    boolean signOk() {
        if (!APP_ID.equals(fields.get("appid")) || fields.get("sign") == null) return false;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String key = e.getKey();
            if (key.equals("sign") || key.equals("appid") || e.getValue().isEmpty()) continue;
            sb.append(key).append('=').append(e.getValue()).append('&');
        }
        sb.append(SECRET);
        return md5Hex(sb.toString().replace("&" + SECRET, SECRET)).equals(fields.get("sign"));
    }

    /** The field decrypted (Base64, AES/ECB/PKCS5Padding) and trimmed; null when absent or bad. */
    String decrypted(String key) {
        String value = get(key);
        if (value == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY_AES.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) return;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) return;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next);
            Matcher name = NAME.matcher(headers), fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    files.put(name.group(1), new FilePart(name.group(1), fileName.group(1), data));
                } else {
                    fields.put(name.group(1).toLowerCase(Locale.ROOT), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String md5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02X", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String appConstant(String name) {
        try {
            Field f = Class.forName("com.google.lib_common.util.SyvotixEncipherUtils").getDeclaredField(name);
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("app constant " + name, e);
        }
    }
}
