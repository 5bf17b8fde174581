package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;

/**
 * The answer of label-svc putUserInfo. Callers only look at the envelope's success flag, so the
 * body carries nothing they read.
 */
public class CollectionResult implements Serializable {
}
