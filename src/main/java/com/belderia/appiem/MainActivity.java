/*
 * Declares the app's activity with no additions; all behavior comes from Capacitor's
 * BridgeActivity.
 */
package com.belderia.appiem;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
