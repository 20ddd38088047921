package pl.norririo.treespot.mapServices.routeFinder

import routing.response.routing.v2.RoutingResponseV2DTO

/** One found route of the route finder's version 2 answer: the routing SDK's v2 response. */
typealias RoutingResult = RoutingResponseV2DTO
