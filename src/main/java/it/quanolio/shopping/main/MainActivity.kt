package it.quanolio.shopping.main

import androidx.activity.ComponentActivity

/**
 * The launcher, where the game-over screen's close returns.
 */
class MainActivity : ComponentActivity()
