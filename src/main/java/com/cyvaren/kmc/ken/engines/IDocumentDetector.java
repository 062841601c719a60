/*
 * The page detector of the document capture, under the type the SDK's bindings give it.
 */
package com.cyvaren.kmc.ken.engines;

public interface IDocumentDetector {
}
