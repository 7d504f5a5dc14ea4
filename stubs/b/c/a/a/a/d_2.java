// Stand-in for AppUpdater's update source (UpdateFrom, short name b.c.a.a.a.d_2): only the JSON
// file that this project uses (see b.c.a.a.c_2 for its shape).
package b.c.a.a.a;

public enum d_2 {
    JSON
}
