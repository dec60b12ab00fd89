package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The bucket of the OSS replacement: objects by key under /oss/BUCKET/KEY. Every request is
 * signed with the secret handed out in checkCode, in a header or, for links, in the query.
 * Seeded objects are made from the "objects" of data.json: "png:#rrggbb" (a small solid image),
 * "wav:SECONDS" (a quiet tone) or "text:..." (the text itself).
 */
final class OssObjects {
    private OssObjects() {
    }

    static void seed(ReplacementServer server) {
        JsonObject seeds = server.store.settings().getAsJsonObject("objects");
        if (seeds == null) {
            return;
        }
        for (String key : seeds.keySet()) {
            String spec = seeds.get(key).getAsString();
            String value = spec.substring(spec.indexOf(':') + 1);
            if (spec.startsWith("png:")) {
                server.objects.put(key, png(Integer.parseInt(value.substring(1), 16)));
            } else if (spec.startsWith("wav:")) {
                server.objects.put(key, wav(Double.parseDouble(value)));
            } else {
                server.objects.put(key, value.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void serve(ReplacementServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/oss/".length());
        int slash = path.indexOf('/');
        if (slash < 0) {
            ReplacementServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String bucket = URLDecoder.decode(path.substring(0, slash), StandardCharsets.UTF_8);
        StringBuilder key = new StringBuilder();
        for (String segment : path.substring(slash + 1).split("/", -1)) {
            key.append(key.length() > 0 ? "/" : "").append(URLDecoder.decode(segment, StandardCharsets.UTF_8));
        }
        String method = exchange.getRequestMethod();
        // A bucket other than the configured one gets 403 with the plain text
        // "SignatureDoesNotMatch" in this stub, whereas OSS answers a bucket that does not exist
        // with 404 NoSuchBucket, and sends its errors as XML documents rather than bare text.
        if (!bucket.equals(server.store.setting("bucketName")) || !signed(server, exchange, method, bucket, key.toString())) {
            ReplacementServer.send(exchange, 403, "text/plain", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] object = server.objects.get(key.toString());
        switch (method) {
            case "PUT":
                try (InputStream in = exchange.getRequestBody()) {
                    server.objects.put(key.toString(), in.readAllBytes());
                }
                ReplacementServer.send(exchange, 200, "text/plain", new byte[0]);
                break;
            case "DELETE":
                server.objects.remove(key.toString());
                ReplacementServer.send(exchange, 204, "text/plain", new byte[0]);
                break;
            case "HEAD":
                exchange.sendResponseHeaders(object == null ? 404 : 200, -1);
                exchange.close();
                break;
            default:
                if (object == null) {
                    ReplacementServer.send(exchange, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                } else {
                    ReplacementServer.send(exchange, 200, "application/octet-stream", object);
                }
        }
    }

    private static boolean signed(ReplacementServer server, HttpExchange exchange, String method, String bucket, String key) {
        String accessKey = server.store.setting("accessKey");
        String secret = server.store.setting("secret");
        String resource = "/" + bucket + "/" + key;
        Map<String, String> query = ReplacementServer.query(exchange);
        if (query.containsKey("Signature")) {
            long expires = Long.parseLong(query.getOrDefault("Expires", "0"));
            String expected = Crypto.hmacSha1(secret, method + "\n\n\n" + expires + "\n" + resource);
            return accessKey.equals(query.get("OSSAccessKeyId")) && expected.equals(query.get("Signature"))
                    && expires >= System.currentTimeMillis() / 1000;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String date = exchange.getRequestHeaders().getFirst("Date");
        // The string signed here always leaves the Content-MD5 line empty and adds no x-oss-
        // headers. OSS puts the request's Content-MD5 value on that line and the sorted x-oss-
        // headers just before the resource, so a request that carries either one is signed
        // differently by OSS than this stub expects.
        String stringToSign = method + "\n\n" + (type == null ? "" : type) + "\n" + date + "\n" + resource;
        String expected = "OSS " + accessKey + ":" + Crypto.hmacSha1(secret, stringToSign);
        return expected.equals(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    /** A solid 32x32 RGB PNG of the colour. */
    static byte[] png(int rgb) {
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[8192];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[length];
        System.arraycopy(buffer, 0, idat, 0, length);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A quiet 440 Hz tone, 8 kHz 8-bit mono WAV. */
    static byte[] wav(double seconds) {
        int samples = (int) (8000 * seconds);
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        buffer.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        buffer.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            buffer.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return buffer.array();
    }
}
