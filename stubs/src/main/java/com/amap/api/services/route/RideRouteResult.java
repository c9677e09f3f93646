/* Stand-in for the AMap search SDK's RideRouteResult: only a type here; the stand-in RouteSearch
   plans driving routes only. */
package com.amap.api.services.route;

public class RideRouteResult {
    private RideRouteResult() {
    }
}
