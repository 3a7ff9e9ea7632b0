// Stand-in for the app's view-model library: a field that RecyclerFragment sets.
package com.hapi.vmannotation

@Target(AnnotationTarget.FIELD)
annotation class vm
