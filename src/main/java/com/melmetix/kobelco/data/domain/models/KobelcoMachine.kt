/*
 * Immutable machine record combining model text, a Double sort key, group strings, identifier and
 * spec objects, media entries and competitor references.
 */
package com.melmetix.kobelco.data.domain.models

data class KobelcoMachine(
    val model: String,
    val sort: Double,
    val overview: String,
    val groups: List<String>,
    val melmeTixIds: MelmeTixIds,
    val quickSpecs: QuickSpecs,
    val media: List<MachineMediaItem>,
    val competitors: List<KobelcoMachineCompetitor>
)
