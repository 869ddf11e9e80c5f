/*
 * Parses a JSON handshake into a session id, an upgrades list and two ping timings, reading either
 * raw text or an already parsed object.
 */
package net.valroza;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeData {
    public String sid;
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    HandshakeData(String data) throws JSONException {
        this(new JSONObject(data));
    }

    HandshakeData(JSONObject obj) throws JSONException {
        // For example, upgrades ["a","b"] becomes a two-element array in the same order. Any
        // missing key or mistyped value throws JSONException.
        JSONArray upgradesList = obj.getJSONArray("upgrades");
        int length = upgradesList.length();
        String[] upgrades = new String[length];

        for (int i = 0; i < length; ++i) {
            upgrades[i] = upgradesList.getString(i);
        }

        this.sid = obj.getString("sid");
        this.upgrades = upgrades;
        this.pingInterval = obj.getLong("pingInterval");
        this.pingTimeout = obj.getLong("pingTimeout");
    }
}
