package com.mapbox.services.android.navigation.ui.v5.route;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.w;

import com.mapbox.api.directions.v5.a.L;
import com.mapbox.api.directions.v5.a.M;
import com.mapbox.geojson.Point;

import f.b_2;
import f.d_2;
import f.u;

public class RouteViewModel extends AndroidViewModel implements d_2<L> {

  public final w<M> b = new w<>();
  public final w<Point> c = new w<>();
  public final w<String> d = new w<>();

  private boolean e = true;

  public RouteViewModel(Application application) {
    super(application);
  }

  @Override
  public void a(b_2<L> call, u<L> response) {
    // Only the first entry of the result list is published; a response with no body or an empty
    // list publishes nothing.
    if (a(response)) {
      b.b(response.a().c().get(0));
    }
  }

  @Override
  public void a(b_2<L> call, Throwable t) {
    // Only the message is published, and Throwable.getMessage() can be null.
    d.b(t.getMessage());
  }

  // True when the response has a body whose result list is not empty
  private boolean a(u<L> response) {
    return response.a() != null && !response.a().c().isEmpty();
  }
}
