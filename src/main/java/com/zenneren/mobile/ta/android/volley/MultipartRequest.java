package com.zenneren.mobile.ta.android.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

// POSTs a multipart/form-data body: one text part per entry of stringParts, then the file as part "file".
public class MultipartRequest extends StringRequest {
    private final String boundary = "TA-" + System.currentTimeMillis();
    private final File file;
    private final Map<String, String> stringParts;
    private final String fileContentType;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
            File file, Map<String, String> stringParts, String fileContentType) {
        super(Method.POST, url, listener, errorListener);
        this.file = file;
        this.stringParts = stringParts;
        this.fileContentType = fileContentType;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StringBuilder head = new StringBuilder();
        if (stringParts != null) {
            for (Map.Entry<String, String> part : stringParts.entrySet()) {
                head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(part.getKey())
                        .append("\"\r\n\r\n").append(part.getValue()).append("\r\n");
            }
        }
        head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                .append(file.getName()).append("\"\r\nContent-Type: ").append(fileContentType).append("\r\n\r\n");
        try (InputStream in = new FileInputStream(file)) {
            body.write(head.toString().getBytes(StandardCharsets.UTF_8));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return body.toByteArray();
    }
}
