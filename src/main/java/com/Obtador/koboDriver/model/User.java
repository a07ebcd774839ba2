/*
 * Empty model class that declares no fields or methods.
 */
package com.Obtador.koboDriver.model;

public class User {
}
