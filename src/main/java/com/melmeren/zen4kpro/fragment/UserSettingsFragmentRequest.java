package com.melmeren.zen4kpro.fragment;

import java.util.HashMap;
import java.util.Map;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import y0.p_2;

import z0.n_2;

class UserSettingsFragmentRequest extends n_2 {

    final UserSettingsFragment fragment;

    UserSettingsFragmentRequest(UserSettingsFragment fragment, int method, String url, p_2.b_2<String> listener, p_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> o() throws y0.a_2 {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("ScKit-046b5977d164c761d959f2e682b6edc6", "ScKit-c9b19a34213f9e17"), StringDecoder.decode("ScKit-b2673ea8f2517b1498db1a4ccf97b13c", "ScKit-c9b19a34213f9e17"));
        map.put(StringDecoder.decode("ScKit-ce2f18ecbab6fe967b4f0d2b6420342c", "ScKit-c9b19a34213f9e17"), StringDecoder.decode("ScKit-cc15fabe875be78def42bdf413daaeb1", "ScKit-c9b19a34213f9e17"));
        return map;
    }

}
