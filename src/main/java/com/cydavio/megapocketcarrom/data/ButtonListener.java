/*
 * A one-method callback used to report a click.
 */
package com.cydavio.megapocketcarrom.data;

public interface ButtonListener {
    void onClicked();
}
