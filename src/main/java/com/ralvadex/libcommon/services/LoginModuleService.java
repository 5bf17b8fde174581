package com.ralvadex.libcommon.services;

/**
 * The login module's service (login.core): signing in, the login guide and dialog, binding a
 * phone, signing out. Its methods are reached through the router by their method keys.
 */
public interface LoginModuleService extends IModuleService {
}
