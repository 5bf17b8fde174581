package com.ralvadex.libcommon.services;

/**
 * A module service without a tab of its own.
 */
public interface IService extends IModuleService {
}
