/*
 * Holds three prefix strings, each empty unless set.
 */
package com.melvotor.nurseryrhymes.model

data class BearConfigModel(
    val classifyPrefix: String = "",
    val imgPrefix: String = "",
    val audioPrefix: String = ""
)
