/*
 * Supplies KSP with the mapper symbol processor, built from the processing environment.
 */
package app.annotation

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class MapperProcessorProvider : SymbolProcessorProvider {

    override fun create(
        environment: SymbolProcessorEnvironment,
    ): SymbolProcessor {
        // Only the code generator and logger are handed on; options and the other environment
        // fields are not.
        return MapperProcessor(environment.codeGenerator, environment.logger)
    }
}
