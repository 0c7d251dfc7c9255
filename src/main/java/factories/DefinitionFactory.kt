package factories

/** Koin's factory of a definition's instances. */
typealias DefinitionFactory<T> = org.koin.core.instance.InstanceFactory<T>
