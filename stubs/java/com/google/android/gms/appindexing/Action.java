// Stand-in for Google Play services' legacy App Indexing (com.google.android.gms.appindexing.Action),
// not the real library: a plain value made by its builder (an action type, an object and a status); the
// stand-in index keeps nothing of it.
package com.google.android.gms.appindexing;

public final class Action {

    private Action() {
    }

    public static final class Builder {

        public Builder(String actionType) {
        }

        public Builder setObject(Thing thing) {
            return this;
        }

        public Builder setActionStatus(String status) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
