/*
 * Wraps a list of categories; the list may be null.
 */
package com.melvotor.nurseryrhymes.model

data class ClassifiedPageModel(
    val list: List<ClassifiedModel>?
)
