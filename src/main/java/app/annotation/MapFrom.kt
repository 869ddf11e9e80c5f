package app.annotation

import kotlin.reflect.KClass

/**
 * Marks a model class that MapperProcessor gives a generated `to<Model>()` mapper from fromClass.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class MapFrom(val fromClass: KClass<*>)
