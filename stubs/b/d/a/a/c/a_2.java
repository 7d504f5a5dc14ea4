// Stand-in for the Mapbox Android core library's location permissions listener (short name
// b.d.a.a.c.a_2): a(list) tells which permissions need explaining, a(granted) gives the answer.
package b.d.a.a.c;

import java.util.List;

public interface a_2 {
    void a(List<String> permissionsToExplain);

    void a(boolean granted);
}
