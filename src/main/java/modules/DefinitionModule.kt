package modules

/** A Koin module. */
typealias DefinitionModule = org.koin.core.module.Module
