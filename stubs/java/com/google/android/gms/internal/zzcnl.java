// Stand-in for a record type of the analytics engine (not served by any registry), so that the
// package-private task classes in unnamed compile.
package com.google.android.gms.internal;

public class zzcnl {
}
