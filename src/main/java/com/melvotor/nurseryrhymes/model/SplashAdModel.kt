package com.melvotor.nurseryrhymes.model

/**
 * The splash-ad part of the remote config; the app reads nothing from it.
 */
class SplashAdModel
