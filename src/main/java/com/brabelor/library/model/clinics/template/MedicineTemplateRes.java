/*
 * Declares an empty class with no fields, methods or constructor of its own.
 */
package com.brabelor.library.model.clinics.template;

public class MedicineTemplateRes
{
}
