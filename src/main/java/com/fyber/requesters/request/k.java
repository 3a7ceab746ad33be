package com.fyber.requesters.request;

/**
 * Params stored and read by key, as requests and mediation params hold them.
 */
public interface k {

    String a();

    k b(String key, Object value);

    <T> T a(String key);

    <T> T a(String key, Class<T> clazz, T defaultValue);
}
