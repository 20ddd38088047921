// Stand-in for the loading-button library (not served): the states its button goes through.
package com.github.leandroborgesferreira.loadingbutton.presentation

enum class State { BEFORE_DRAW, IDLE, PROGRESS, DONE }
