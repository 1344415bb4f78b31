/*
 * Names the states a download button moves through.
 */
package com.melmetix.kobelco.components

enum class DownloadButtonState {
    /**
     * The delegate ignores clicks in this state.
     */
    Unset,
    Ready,
    Downloading,
    Failed,
    Succeeded
}
