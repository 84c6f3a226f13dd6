// Stand-in for JPush (cn.jpush.android, push server not reachable here): the alias callback type.
// The app always passes null, so it has no members here.
package cn.jpush.android.api;

public interface TagAliasCallback {
}
