package com.drarono.router;

/**
 * A module's service: its @ServiceMethod methods are called by path and key through
 * Router.callMethod().
 */
public interface IModuleService {
}
