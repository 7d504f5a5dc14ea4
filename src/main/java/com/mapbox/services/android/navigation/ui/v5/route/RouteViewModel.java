/*
 * Holds the results of a directions request as observable LiveData by serving as the Retrofit
 * callback. A usable response publishes its first route to route. A network or conversion failure
 * publishes the throwable's message to requestErrorMessage. destination is exposed to observers
 * but is not written here.
 */
package com.mapbox.services.android.navigation.ui.v5.route;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteViewModel extends AndroidViewModel implements Callback<DirectionsResponse> {

  public final MutableLiveData<DirectionsRoute> route = new MutableLiveData<>();
  public final MutableLiveData<Point> destination = new MutableLiveData<>();
  public final MutableLiveData<String> requestErrorMessage = new MutableLiveData<>();

  private boolean e = true;

  public RouteViewModel(Application application) {
    super(application);
  }

  @Override
  public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
    // A successful call whose body is null or has an empty routes list publishes nothing, so
    // observers keep their previous route.
    if (validRouteResponse(response)) {
      route.setValue(response.body().routes().get(0));
    }
  }

  @Override
  public void onFailure(Call<DirectionsResponse> call, Throwable t) {
    requestErrorMessage.setValue(t.getMessage());
  }

  // True when the response has a body whose result list is not empty
  private boolean validRouteResponse(Response<DirectionsResponse> response) {
    return response.body() != null && !response.body().routes().isEmpty();
  }
}
