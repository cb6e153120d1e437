/*
 * Gives out a java.util.Random; each implementation decides which instance is returned.
 */
package app.random

import java.util.Random

interface RandomProvider {
    val random: Random
}
