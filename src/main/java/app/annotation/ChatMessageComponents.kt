package app.annotation

/**
 * On a property of a MapFrom model: the source properties MapperProcessor reads it from, tried in
 * order before the property's own name.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class ChatMessageComponents(val aliases: Array<String>)
