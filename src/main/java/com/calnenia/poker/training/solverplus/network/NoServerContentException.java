/*
 * Checked signal that a server fetch failed or returned blank content.
 */
package com.calnenia.poker.training.solverplus.network;

public class NoServerContentException extends Exception {

}
