package p.a.a.interceptors;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import k.j.i_2;

import l.a0;
import l.b0;
import l.g0;
import l.j0;
import l.k0;
import l.p0.c_2;
import l.z;

/**
 * Forwards every request with the same url, method, body and tags, adding two fixed headers on top
 * of the copied originals.
 */
public final class HeaderInterceptor implements b0 {
    public static final HeaderInterceptor instance = new HeaderInterceptor();
    @Override
    public final k0 a(b0.a chain) throws IOException {
        g0 _request = chain.request();
        Objects.requireNonNull(_request);
        new LinkedHashMap<>();
        a0 url = _request.b;
        String method = _request.c;
        j0 body = _request.e_4;
        Map tags;
        // Tags are copied, so the outgoing request never shares a map with the incoming one.
        if (_request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(_request.f);
        }
        // Copy the original headers and add the API headers
        z.a headersBuilder = _request.d.g();
        headersBuilder.a("Authorization", "AUTHORIZATION_TOKEN");
        headersBuilder.a("content-type", "application/json");
        // A null url throws IllegalStateException before any new request is built.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        z headers = headersBuilder.d();
        byte[] emptyByteArray = c_2.a_4;
        Map immutableTags;
        // Empty tags reuse a shared constant; non-empty tags are copied again and wrapped
        // read-only.
        if (tags.isEmpty()) {
            immutableTags = i_2.k_3;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        return chain.a(new g0(url, method, headers, body, immutableTags));
    }
}
