// Stands in for com.github.pwittchen.reactivenetwork.library.Connectivity (RxJava 1 ReactiveNetwork;
// the library is not served): the device's active network as ConnectivityManager reports it.
package com.github.pwittchen.reactivenetwork.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    private final NetworkInfo.State state;
    private final int type;
    private final String typeName;

    private Connectivity(NetworkInfo.State state, int type, String typeName) {
        this.state = state;
        this.type = type;
        this.typeName = typeName;
    }

    /** The active network now; DISCONNECTED with type -1 when there is none. */
    public static Connectivity create(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) return new Connectivity(NetworkInfo.State.DISCONNECTED, -1, "NONE");
        return new Connectivity(info.getState(), info.getType(), info.getTypeName());
    }

    public NetworkInfo.State getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Equality looks only at state and type, so typeName takes no part, nor do the detailed state,
     * subtype and roaming that the library's Connectivity also carries.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Connectivity)) return false;
        Connectivity other = (Connectivity) o;
        return state == other.state && type == other.type;
    }

    @Override
    public int hashCode() {
        return 31 * state.hashCode() + type;
    }
}
