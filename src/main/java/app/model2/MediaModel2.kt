/*
 * Declares aliases only, so each pair names one type and values pass between them without any
 * mapping.
 */
package app.model2

/**
 * The video chat mappers name these models MediaModel2, ResidenceLocationModel2 and MemberModel2;
 * they are the MediaModel, ResidenceLocationModel and MemberModel of this package.
 */
typealias MediaModel2 = MediaModel
typealias ResidenceLocationModel2 = ResidenceLocationModel
typealias MemberModel2 = MemberModel

