/*
 * Volley string request built by UserSettingsFragment.checkUpdate; it keeps a reference to that
 * fragment and fills the POST body with a fixed pair of form parameters.
 */
package com.melmeren.zen4kpro.fragment;

import java.util.HashMap;
import java.util.Map;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

class UserSettingsFragmentRequest extends StringRequest {

    final UserSettingsFragment fragment;

    UserSettingsFragmentRequest(UserSettingsFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("ScKit-046b5977d164c761d959f2e682b6edc6", "ScKit-c9b19a34213f9e17"), StringDecoder.decode("ScKit-b2673ea8f2517b1498db1a4ccf97b13c", "ScKit-c9b19a34213f9e17"));
        params.put(StringDecoder.decode("ScKit-ce2f18ecbab6fe967b4f0d2b6420342c", "ScKit-c9b19a34213f9e17"), StringDecoder.decode("ScKit-cc15fabe875be78def42bdf413daaeb1", "ScKit-c9b19a34213f9e17"));
        return params;
    }

}
