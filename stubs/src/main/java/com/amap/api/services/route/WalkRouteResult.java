/* Stand-in for the AMap search SDK's WalkRouteResult: only a type here; the stand-in RouteSearch
   plans driving routes only. */
package com.amap.api.services.route;

public class WalkRouteResult {
    private WalkRouteResult() {
    }
}
