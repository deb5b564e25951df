// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily.model

/**
 * Where the call is; join goes joining → joined, leave goes leaving → left.
 */
enum class CallState { initialized, load, joining, joined, leaving, left }
